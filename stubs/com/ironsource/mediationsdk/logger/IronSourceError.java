// Stand-in for the IronSource mediation SDK, written for this project: an error reported to a listener (no details kept).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
