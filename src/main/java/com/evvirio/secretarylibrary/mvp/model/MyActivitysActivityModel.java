/*
 * Model for MyActivitysActivity; it keeps no state and defines no methods.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.MyActivitysActivityContract;

public class MyActivitysActivityModel implements MyActivitysActivityContract.Model {
}
