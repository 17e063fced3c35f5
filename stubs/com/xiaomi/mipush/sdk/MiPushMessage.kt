// Stand-in for the Xiaomi push SDK's message (the SDK can't be had here): the fields the receiver reads.
package com.xiaomi.mipush.sdk

class MiPushMessage {
    var messageId: String? = null
    var messageType = 0
    var content: String? = null
    var alias: String? = null
    var topic: String? = null
    var userAccount: String? = null
    var passThrough = 0
    var notifyType = 0
    var notifyId = 0
    var isNotified = false
    var description: String? = null
    var title: String? = null
    var category: String? = null
    var extra: Map<String, String>? = null
}
