package com.telrazo.bookshelf.ext

import com.quararen.json.JsonUtil

/**
 * 转json 的 String
 */
fun Any.toJson():String{
    // Serialises the receiver with JsonUtil.
    return JsonUtil.toJson(this)
}
/**
 * 转json 的 String
 */
inline fun Any.toJson(block:(String) -> Unit){
    // Because the block is inlined, it may return from the caller.
    block(JsonUtil.toJson(this))
}
