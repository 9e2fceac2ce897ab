/*
 * Captures Map<String,String> as a Gson type so logParams can serialize request maps.
 */
package framework.http;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String,String>> {

    final GsonRequest request;

    StringMapTypeToken(GsonRequest request){
        this.request = request;
    }
}
