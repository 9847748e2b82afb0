/*
 * Calls a named public method on a class loaded by name through reflection, either statically or
 * on a target object. The target object is either passed in or created on first use through a
 * public constructor or a public static factory method. Parameter types are taken from the runtime
 * classes of the given arguments. Each constructor fills some fields over the empty defaults from
 * initialize, and invokeMethod is the single public entry that resolves the class, the method and,
 * for instance methods, the object. The created object is stored in classInstance, so later
 * invokeMethod calls on the same invoker reuse it.
 */
package com.ralretra.intranet.calculationAppeals.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class MethodInvoker
{
    /**
     * Target object for instance methods; null until it is passed in or built by
     * getInvokingClassInstance, after which it is reused.
     */
    private Object classInstance;
    private String className;
    private String constructorMethodName;
    /**
     * Arguments for the public constructor or static factory; the empty default array selects a
     * no-argument one.
     */
    private Object[] constructorArgumentArray;
    private String methodName;
    private Object[] methodArgumentArray;


    //--------------------------------------------------
    private MethodInvoker() { initialize(); }

    /**
     * For calls on an existing object: while aClassInstance is non-null, no constructor or factory
     * arguments are needed.
     */
    public MethodInvoker(Object aClassInstance,
                         String aClassName,
                         String aMethodName,
                         Object[] aMethodArgumentArray)
    {
        this();
        setClassInstance(aClassInstance);
        setClassName(aClassName);
        setMethodName(aMethodName);
        setMethodArgumentArray(aMethodArgumentArray);
    }

    /**
     * Builds the target with the public constructor whose parameter types equal the runtime
     * classes of aConstructorArgumentArray, because the factory name keeps its empty default.
     */
    public MethodInvoker(String aClassName,
                         Object[] aConstructorArgumentArray,
                         String aMethodName,
                         Object[] aMethodArgumentArray)
    {
        this();
        setClassName(aClassName);
        setConstructorArgumentArray(aConstructorArgumentArray);
        setMethodName(aMethodName);
        setMethodArgumentArray(aMethodArgumentArray);
    }

    /**
     * Suits a no-argument method; a non-static one is called on an object from the public
     * no-argument constructor.
     */
    public MethodInvoker(String aClassName, String aMethodName)
    {
        this();
        setClassName(aClassName);
        setMethodName(aMethodName);
    }

    public MethodInvoker(String aClassName,
                         String aConstructorMethodName,  //A static factory method, e.g. "getInstance".
                         Object[] aConstructorArgumentArray,
                         String aMethodName,
                         Object[] aMethodArgumentArray)
    {
        this();
        setClassName(aClassName);
        setConstructorMethodName(aConstructorMethodName);
        setConstructorArgumentArray(aConstructorArgumentArray);
        setMethodName(aMethodName);
        setMethodArgumentArray(aMethodArgumentArray);
    }

    //--------------------------------------------------
    private Class[] getClassArray(Object[] anObjectArray)
    {
        // Maps each argument to its runtime class, e.g. {"a", Integer.valueOf(1)} gives
        // {String.class, Integer.class}. The lookups then need declared parameter types equal to
        // these classes, so a parameter declared as int, Object or an interface does not match. A
        // null element throws NullPointerException here.
        int arrayLength = anObjectArray.length;
        Class[] classArray = new Class[arrayLength];

        for (int counter = 0; counter < arrayLength; counter++)
        {
            classArray[counter] = anObjectArray[counter].getClass();
        }

        return classArray;
    }

    private Object getClassInstance()
    {
        return classInstance;
    }

    public String getClassName()
    {
        return className;
    }

    private Object[] getConstructorArgumentArray()
    {
        return constructorArgumentArray;
    }

    private Method getConstructorMethod(Class anInvokingClass) throws NoSuchMethodException
    {
        // getMethod finds only public methods, inherited ones included, matching the exact name
        // and argument classes.
        return anInvokingClass.getMethod(getConstructorMethodName(), getClassArray(getConstructorArgumentArray()));
    }   

    private String getConstructorMethodName()
    {
        return constructorMethodName;
    }

    private Class getInvokingClass() throws ClassNotFoundException
    {
        return Class.forName(getClassName());
    }

    private Object getInvokingClassInstance(Class anInvokingClass)
            throws IllegalAccessException,
                   InstantiationException,
                   InvocationTargetException,
                   NoSuchMethodException
    {
        Object invokingClassInstance = getClassInstance();

        if (invokingClassInstance == null)
        {
            //Create an instance ONLY if there is no instance that already exists;
            //it is kept for later calls.

            Object[] contructorArgumentArray = getConstructorArgumentArray();

            // An empty factory name, the default from initialize, selects a public constructor.
            // Any other name is looked up as a public method and called with the class as
            // receiver, which reflection ignores for a static method.
            if (getConstructorMethodName().length() > 0)
            {
                Method invokingConstructorMethod = getConstructorMethod(anInvokingClass);
                invokingClassInstance = invokingConstructorMethod.invoke(anInvokingClass, contructorArgumentArray);
            }
            else
            {
                // Constructor lookup also matches on the exact runtime argument classes, and
                // reflection wraps any exception thrown by the constructor in
                // InvocationTargetException.
                Constructor classConstructor = anInvokingClass.getConstructor(getClassArray(contructorArgumentArray));
                invokingClassInstance = classConstructor.newInstance(contructorArgumentArray);
            }

            setClassInstance(invokingClassInstance);
        }

        return invokingClassInstance;
    }

    private Method getInvokingMethod(Class anInvokingClass) throws NoSuchMethodException
    {
        return anInvokingClass.getMethod(getMethodName(), getClassArray(getMethodArgumentArray()));
    }

    private Object[] getMethodArgumentArray()
    {
        return methodArgumentArray;
    }

    public String getMethodName()
    {
        return methodName;
    }

    //--------------------------------------------------
    private void initialize()
    {
        // Every field starts as an empty string or empty array rather than null, so the
        // factory-name length test and getClassArray work for fields a constructor leaves unset.
        setClassInstance(null);
        setClassName(new String());
        setConstructorMethodName(new String());
        setConstructorArgumentArray(new Object[0]);
        setMethodName(new String());
        setMethodArgumentArray(new Object[0]);
    }

    /**
     * Resolves the class and method again on every call, then chooses how to call by the method's
     * static modifier. Loading, lookup and construction exceptions propagate, and an exception
     * thrown inside the called method arrives wrapped in InvocationTargetException.
     */
    public Object invokeMethod() throws ClassNotFoundException, InvocationTargetException,
                                        IllegalAccessException, IllegalArgumentException,
                                        InstantiationException, NoSuchMethodException,
                                        SecurityException
    {
        Class invokingClass = getInvokingClass();
        Method invokingMethod = getInvokingMethod(invokingClass);

        boolean isMethodVoidReturnType = invokingMethod.getReturnType().equals("void");
        // Static methods are called with the class as receiver and never cause a target object to
        // be built; only the instance branch creates or reuses classInstance.
        if (Modifier.isStatic(invokingMethod.getModifiers()))
        {
            if (isMethodVoidReturnType)
            {
                invokingMethod.invoke(invokingClass, getMethodArgumentArray());
                return null;
            }
            else
            {
                return invokingMethod.invoke(invokingClass, getMethodArgumentArray());
            }
        }
        else
        {
            Object invokingClassInstance = getInvokingClassInstance(invokingClass);
            if (isMethodVoidReturnType)
            {
                invokingMethod.invoke(invokingClassInstance, getMethodArgumentArray());
                return null;
            }
            else
            {
                return invokingMethod.invoke(invokingClassInstance, getMethodArgumentArray());
            }
        }
    }

    private void setClassInstance(Object anObject)
    {
        classInstance = anObject;
    }

    private void setClassName(String aClassName)
    {
        className = aClassName;
    }

    private void setConstructorArgumentArray(Object[] aConstructorArgumentArray)
    {
        constructorArgumentArray = aConstructorArgumentArray;
    }

    private void setConstructorMethodName(String aConstructorMethodName)
    {
        constructorMethodName = aConstructorMethodName;
    }

    private void setMethodArgumentArray(Object[] aMethodArgumentArray)
    {
        methodArgumentArray = aMethodArgumentArray;
    }

    private void setMethodName(String aMethodName)
    {
        methodName = aMethodName;
    }
}
