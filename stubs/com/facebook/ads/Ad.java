// Stand-in for Facebook Audience Network's Ad type: the ad service and its SDK are not part of this project.
package com.facebook.ads;

public interface Ad {
}
