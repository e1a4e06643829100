/*
 * Empty Model implementation for ServiceSearchActivity that carries no state or logic.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.ServiceSearchActivityContract;

public class ServiceSearchActivityModel implements ServiceSearchActivityContract.Model {
}
