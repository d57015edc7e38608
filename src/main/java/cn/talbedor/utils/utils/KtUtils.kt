/*
 * Return the receiver unless it is null or empty; otherwise the block is run lazily to supply the
 * value.
 */
package cn.talbedor.utils.utils

/**
 * 通用判空处理
 */
inline fun <T> T?.ifNull(block: () -> T): T {
    return if (this == null) {
        block()
    } else {
        this
    }
}

/**
 * 字符串为空时返回block的结果
 */
inline fun String.ifEmpty(block: () -> String): String {
    return if (this.isEmpty()) block() else this
}
