/*
 * Model for the MyThemeFragment contract; the class carries no state or behaviour.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.MyThemeFragmentContract;

public class MyThemeFragmentModel implements MyThemeFragmentContract.Model {
}
