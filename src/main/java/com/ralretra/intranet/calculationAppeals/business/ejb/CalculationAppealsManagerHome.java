/*
 * EJB home interface whose single create method returns a CalculationAppealsManager remote
 * reference, or fails with RemoteException or CreateException.
 */
package com.ralretra.intranet.calculationAppeals.business.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * This home remote interface for CalculationAppealsManager
 *
 *
 */
public interface CalculationAppealsManagerHome extends EJBHome  {
    public CalculationAppealsManager create() throws RemoteException, CreateException;
}
