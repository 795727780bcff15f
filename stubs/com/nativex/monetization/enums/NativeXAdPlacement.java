// Stand-in for the NativeX SDK (no ad service can be reached here): called members only.
package com.nativex.monetization.enums;

public enum NativeXAdPlacement {
    Main_Menu_Screen
}
