/*
 * The four states a load page can show: loading, failure, empty and no network.
 */
package com.widgets.common.loadpage

enum class LoadPageStatus {
    Loading, Fail, Empty, NoNet
}
