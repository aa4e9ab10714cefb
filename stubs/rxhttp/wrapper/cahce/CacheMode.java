/* Stand-in for RxHttp's CacheMode (package name as RxHttp spells it): the mode the app uses. */
package rxhttp.wrapper.cahce;

public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
