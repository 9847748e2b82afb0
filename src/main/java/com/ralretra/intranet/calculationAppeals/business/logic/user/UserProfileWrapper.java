/*
 * Makes a dynamic proxy for UserProfile whose calls go to a regular profile, or to a second
 * profile once one is set on the wrapper. newInstance builds the proxy around the regular profile,
 * and getUserProfileWrapper recovers the handler from a proxy. setProxyUserProfile then switches
 * every later call on that same proxy object.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.user;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class UserProfileWrapper implements InvocationHandler, Serializable
{
    UserProfile regularUserProfile = null;
    UserProfile proxyUserProfile = null;

    private UserProfileWrapper() {}

    public static UserProfile newInstance(UserProfile regular)
    {
        UserProfileWrapper wrapper = new UserProfileWrapper();
        wrapper.setRegularUserProfile(regular);

        return (UserProfile)Proxy.newProxyInstance(UserProfile.class.getClassLoader(), new Class[] { UserProfile.class }, wrapper);
    }

    /**
     * Throws IllegalArgumentException if o is not a proxy, and ClassCastException if its handler
     * is another type.
     */
    public static UserProfileWrapper getUserProfileWrapper(Object o)
    {
        return (UserProfileWrapper)Proxy.getInvocationHandler(o);
    }
    
    /**
     * While a second profile is set, isProxyUser is answered true here without delegating. Every
     * other call, and every call when no second profile is set, goes to the second profile if
     * present, else the regular one. An exception thrown by the target comes back from
     * Method.invoke wrapped in InvocationTargetException. Since UserProfile methods declare none,
     * the proxy caller receives UndeclaredThrowableException.
     */
    public Object invoke(Object object, Method method, Object[] object_array ) throws Exception 
    {
        if (proxyUserProfile != null)
        {
            if (method.getName().equals("isProxyUser"))
            {
                return Boolean.TRUE;
            }
        }

        return method.invoke( ((proxyUserProfile == null) ? regularUserProfile : proxyUserProfile),  object_array);

    }

    public UserProfile getProxyUserProfile()
    {
        return this.proxyUserProfile;
    }
    
    public UserProfile getRegularUserProfile()
    {
        return this.regularUserProfile;
    }
    
    public void setProxyUserProfile( UserProfile proxyUserProfile)
    {
        this.proxyUserProfile = proxyUserProfile;
    }

    public void setRegularUserProfile( UserProfile regularUserProfile)
    {
        this.regularUserProfile = regularUserProfile;
    }
    
}
