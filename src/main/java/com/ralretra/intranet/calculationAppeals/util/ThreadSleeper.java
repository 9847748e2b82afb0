/*
 * Pauses the calling thread and rethrows any failure of the sleep as a plain Exception whose
 * message includes the original.
 */
package com.ralretra.intranet.calculationAppeals.util;

public class ThreadSleeper
{
    //--------------------------------------------------
    public ThreadSleeper(){super();}

    //--------------------------------------------------
    public void sleepThreadForMilliseconds(int aMillisecondsInterval)
            throws Exception
    {
        try
        {
            // sleep is static, so this pauses the current thread. A negative interval throws
            // IllegalArgumentException, which gets the same prefix.
            Thread.currentThread().sleep(aMillisecondsInterval);
        }
        catch (Exception exception)
        {
            throw new Exception("[Current Thread interrupted.] " + exception);
        }
    }

    public void sleepThreadForOneSecond() throws Exception
    {
        this.sleepThreadForMilliseconds(1000);
    }
}
