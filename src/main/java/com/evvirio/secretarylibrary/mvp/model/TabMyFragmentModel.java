/*
 * Empty implementation of TabMyFragmentContract's Model, adding no state or behavior.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.TabMyFragmentContract;

public class TabMyFragmentModel implements TabMyFragmentContract.Model {
}
