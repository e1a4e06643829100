/*
 * Model role for the ServiceOrderConfirmActivity contract, with no fields or methods declared.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.ServiceOrderConfirmActivityContract;

public class ServiceOrderConfirmActivityModel implements ServiceOrderConfirmActivityContract.Model {
}
