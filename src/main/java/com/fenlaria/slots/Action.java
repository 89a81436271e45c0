/*
 * Single-value callback used as completion and error handler.
 */
package com.fenlaria.slots;

public interface Action<T>
{
    public void execute(T obj);
}
