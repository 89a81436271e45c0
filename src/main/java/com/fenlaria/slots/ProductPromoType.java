/*
 * Promo kinds a product can carry; unknown values map to NONE.
 */
package com.fenlaria.slots;

public enum ProductPromoType
{
    NONE,
    SALE,
    FREE
}
