/*
 * Stand-in for RxHttp's CookieStore (RxHttp is not served): an OkHttp CookieJar keeping each
 * host's cookies in a file in dir, so that a new store on the same folder returns them.
 */
package rxhttp.wrapper.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.io.File

class CookieStore(private val dir: File) : CookieJar {
    private fun file(url: HttpUrl) = File(dir, url.host)

    private fun read(url: HttpUrl): List<Cookie> {
        val file = file(url)
        if (!file.exists()) return emptyList()
        val now = System.currentTimeMillis()
        return file.readLines().mapNotNull { Cookie.parse(url, it) }.filter { it.expiresAt > now }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> = read(url).filter { it.matches(url) }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val kept = read(url).filter { old ->
            cookies.none { it.name == old.name && it.domain == old.domain && it.path == old.path }
        }
        dir.mkdirs()
        file(url).writeText((kept + cookies).joinToString("\n"))
    }
}
