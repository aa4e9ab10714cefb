package com.cydarex.daquan.entity

/**
 * A row of the findentity table in riju.db.
 */
class FindEntity {
    var title = ""
    var img = ""
    var desStr = ""
    var content = ""
    var sysId = 0L
    var href = ""
}
