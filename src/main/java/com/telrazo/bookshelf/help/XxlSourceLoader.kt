/*
 * Reads the bundled asset data/BookSourceXxl.json as UTF-8 text and parses it with Gson into one
 * BookSourceBean. The function object is private to this file, and "!!" throws if parsing gives no
 * value.
 */
package com.telrazo.bookshelf.help

import com.telrazo.bookshelf.MApplication
import com.telrazo.bookshelf.bean.BookSourceBean
import com.telrazo.bookshelf.utils.GSON
import com.telrazo.bookshelf.utils.fromJsonObject

import java.io.File

import kotlin.text.Charsets

private object XxlSourceLoader : () -> BookSourceBean {
    override fun invoke(): BookSourceBean {
        val content = MApplication.getInstance().assets.open("data${File.separator}BookSourceXxl.json")
            .use { it.readBytes() }.toString(Charsets.UTF_8)
        // 反序列化
        return GSON.fromJsonObject<BookSourceBean>(content).value!!
    }

}
