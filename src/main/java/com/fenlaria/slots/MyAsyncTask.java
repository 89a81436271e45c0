/*
 * Runs a Func on a background thread and hands its result or its exception to handlers on the UI
 * thread.
 */
package com.fenlaria.slots;

import android.os.AsyncTask;

public class MyAsyncTask<T> extends AsyncTask<Void, Void, T>
{
    private Func<T> task;
    private Action<T> completionHandler;
    private Action<Exception> errorHandler;
    private Exception exception;

    public MyAsyncTask(Func<T> task)
    {
        this.task = task;
    }

    public void setCompletionHandler(Action<T> action)
    {
        this.completionHandler = action;
    }

    public void setErrorHandler(Action<Exception> action)
    {
        this.errorHandler = action;
    }

    @Override
    protected T doInBackground(Void... params)
    {
        T res = null;
        try
        {
            res = this.task.execute();
        }
        catch (Exception ex)
        {
            // The exception is stored rather than thrown so onPostExecute can route it; the result
            // then stays null.
            exception = ex;
        }
        return res;
    }

    @Override
    protected void onPostExecute(T result)
    {
        // With no error handler set, a failure falls through and the completion handler receives
        // null.
        if (exception != null && errorHandler != null)
        {
            errorHandler.execute(exception);
        }
        else if (completionHandler != null)
        {
            completionHandler.execute(result);
        }
    }
}
