/*
 * Runs a MethodInvoker call on its own thread and publishes the result, or an error string,
 * through volatile fields that other threads poll. setMethodInvoker must be called before start.
 * run ends by clearing isRunning, which only setIsRunning sets to true.
 */
package com.ralretra.intranet.calculationAppeals.util;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

/**
 * Runs the method described by its MethodInvoker and keeps the result
 * (or an error description) for later retrieval.
 */
public class SessionThread extends Thread
{
    /**
     * Written in run only after threadReturnValue. Both fields are volatile, so a thread that
     * reads false here and then reads the return value sees the stored result.
     */
    private volatile boolean isRunning;
    private String requestedFunction;
    private volatile Object threadReturnValue;
    private MethodInvoker methodInvoker;
    private Hashtable heldValues;

    {
        isRunning = false;
        requestedFunction = new String();
        threadReturnValue = null;
        methodInvoker = null;
        heldValues = new Hashtable();
    }


    //--------------------------------------------------
    @Override
    public void run()
    {
        try
        {
            //INVOKE THE METHOD.
            setThreadReturnValue(getMethodInvoker().invokeMethod());

            // Cleared only after the result is stored, which keeps the ordering described at
            // isRunning.
            isRunning = false;
        }
        catch (Exception exception)
        {
            StringBuffer errorStringBuffer = new StringBuffer("ClassName=");
            errorStringBuffer.append(getMethodInvoker().getClassName());
            errorStringBuffer.append("; MethodName=");
            errorStringBuffer.append(getMethodInvoker().getMethodName());
            errorStringBuffer.append("; Exception=");
            errorStringBuffer.append(exception.toString());

            // Compares exact class names, so only InvocationTargetException itself adds the
            // MethodException part, e.g. "ClassName=A; MethodName=m; Exception=...;
            // MethodException=...".
            if (exception.getClass().getName().equals(InvocationTargetException.class.getName()))
            {
                errorStringBuffer.append("; MethodException=");
                errorStringBuffer.append(((InvocationTargetException) exception).getTargetException().toString());
            }

            setThreadReturnValue(getErrorReturnValue(errorStringBuffer.toString()));

            isRunning = false;
        }
    }

    /**
     * You can store any random values at a high object level here.
     * The results are never used by the SessionThread; it provides
     * a way to store any values needed by the architecture.
     *
     * @return Returns the bag.
     */
    public Hashtable getHeldValues()
    {
        return heldValues;
    }
    /**
     * Protected and non-final, so a subclass can publish something other than this plain String as
     * the error value.
     */
    protected Object getErrorReturnValue(String anErrorDescription)
    {
        return new String(anErrorDescription);
    }

    private MethodInvoker getMethodInvoker()
    {
        return methodInvoker;
    }

    public String getRequestedFunction()
    {
        return requestedFunction;
    }

    public static String getSessionName()
    {
        return "workingThread";
    }

    public Object getThreadReturnValue()
    {
        return threadReturnValue;
    }

    public boolean isRunning()
    {
        return isRunning;
    }


    //--------------------------------------------------
    public void setHeldValues(Hashtable aHashtable)
    {
        heldValues = aHashtable;
    }

    public void setMethodInvoker(MethodInvoker aMethodInvoker)
    {
        methodInvoker = aMethodInvoker;
    }
    public void setRequestedFunction(String aRequestedFunction)
    {
        requestedFunction = aRequestedFunction;
    }

    private void setThreadReturnValue(Object aResult)
    {
        threadReturnValue = aResult;
    }

    public void setIsRunning(boolean aBooleanValue)
    {
        isRunning = aBooleanValue;
    }

    /**
     * Leaves isRunning unchanged; afterwards getHeldValues, getRequestedFunction and
     * getThreadReturnValue all return null.
     */
    public void setValuesToNull()
    {
        setHeldValues(null);
        setMethodInvoker(null);
        setRequestedFunction(null);
        setThreadReturnValue(null);
    }
}
