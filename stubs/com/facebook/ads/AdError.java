// Stand-in for Facebook Audience Network, written for this project: an error reported to a listener (no details kept).
package com.facebook.ads;

public class AdError {
}
