// Stand-in for the ironSource SDK (no ad service can be reached here): called members only.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
