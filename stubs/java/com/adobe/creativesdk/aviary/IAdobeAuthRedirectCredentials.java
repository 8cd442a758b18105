// Stand-in for the Adobe Creative SDK redirect credentials interface (not served).
package com.adobe.creativesdk.aviary;

public interface IAdobeAuthRedirectCredentials {
    String getRedirectUri();
}
