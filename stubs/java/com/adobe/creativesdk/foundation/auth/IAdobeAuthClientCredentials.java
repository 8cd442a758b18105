// Stand-in for the Adobe Creative SDK client credentials interface (not served).
package com.adobe.creativesdk.foundation.auth;

public interface IAdobeAuthClientCredentials {
    String getClientID();

    String getClientSecret();
}
