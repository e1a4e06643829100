/*
 * Single-method callback that hands an int pkMember to its implementer.
 */
package com.evvirio.secretarylibrary.interf;

public interface MyAccountListener {
    void setPkMember(int pkMember);
}
