// Stand-in for Facebook Audience Network, written for this project: what every ad is.
package com.facebook.ads;

public interface Ad {
}
