// Stand-ins for the Meizu push SDK's status types (the SDK can't be had here): plain types.
package com.meizu.cloud.pushsdk.platform.message

class PushSwitchStatus

class RegisterStatus

class SubAliasStatus

class SubTagsStatus

class UnRegisterStatus
