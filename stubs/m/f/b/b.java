/* Stand-in for the RxHttp library (not served by any registry): the cache modes. */
package m.f.b;

public enum b {
    /** Ask the network first; when the request fails, answer with the cached body. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
