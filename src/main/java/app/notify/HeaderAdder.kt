/*
 * Adds one header to a request builder; addHeader keeps any existing values with that name.
 */
package app.notify

import okhttp3.Request

class HeaderAdder
constructor(): (Request.Builder,String, String) -> Unit {

    override fun invoke(builder: Request.Builder,name: String, value: String) {
        builder.addHeader(name,value )
    }
    companion object{val instance= HeaderAdder()}
}
