/*
 * Fluent wrapper that builds a background task from a Func. run creates it, whenComplete and
 * onError attach handlers to the wrapped MyAsyncTask, and execute starts it. Handlers must be
 * attached before execute, because results are delivered only after the background work finishes.
 */
package com.fenlaria.slots;

public class Async<T>
{
    private MyAsyncTask<T> task;
    private Action<Exception> errorHandler;

    private Async()
    { }

    public static <TT> Async<TT> run(Func<TT> task)
    {
        Async<TT> runner = new Async<>();
        runner.task = new MyAsyncTask<>(task);
        return runner;
    }

    public Async<T> whenComplete(Action<T> action)
    {
        this.task.setCompletionHandler(action);
        return this;
    }

    public Async<T> onError(Action<Exception> action)
    {
        // Kept here as well so execute can report a failure to start.
        this.errorHandler = action;
        this.task.setErrorHandler(action);
        return this;
    }

    public void execute()
    {
        try
        {
            this.task.execute();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // A task that never starts reaches its error handler too, so the caller still hears.
            if (this.errorHandler != null)
            {
                this.errorHandler.execute(ex);
            }
        }
    }
}
