/*
 * Model for the ServiceAddressActivity contract; the class body is empty, with no state.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.ServiceAddressActivityContract;

public class ServiceAddressActivityModel implements ServiceAddressActivityContract.Model {
}
