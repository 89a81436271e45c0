/*
 * Mutable record for a shop entry holding an id, a consumable flag and a purchase count; the
 * constructor goes through the setters to start it with an empty id, not consumable, and zero
 * purchases.
 */
package com.fenlaria.slots;

public class ShopItem {
    private boolean consumable;
    private String id;
    private int purchased;

    ShopItem() {
        setId("");
        setConsumable(false);
        setPurchased(0);
    }

    public boolean isConsumable() {
        return this.consumable;
    }

    public void setConsumable(boolean consumable) {
        this.consumable = consumable;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPurchased() {
        return this.purchased;
    }

    public void setPurchased(int purchased) {
        this.purchased = purchased;
    }
}
