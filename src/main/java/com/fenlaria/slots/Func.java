/*
 * Value-producing work unit whose exception MyAsyncTask catches and stores.
 */
package com.fenlaria.slots;

public interface Func<T>
{
    T execute() throws Exception;
}
