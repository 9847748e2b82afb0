/*
 * Builds the JSON text used for responses. The status envelope has RESP_STATUS set to OK or KO and
 * the payload under RESP_DATA. A data-only envelope can also be escaped so it fits inside another
 * string, and a flat map can be encoded as one object. Every method is static and builds a fresh
 * JSONObject per call, and main prints four sample responses.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.util.Map;

import org.json.simple.JSONObject;

public class JSONHelper {

	public JSONHelper() {
		super();
	}
	
    public static void main(String[] args) {
        try {
            System.out.println(encodeOKResponse());
            System.out.println(encodeOKResponse("Process Success"));
            System.out.println(encodeKOResponse());
            System.out.println(encodeKOResponse("Error When Processing Request"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
	/**
	 * Copies every map entry into the object, so the key order in the output follows the
	 * underlying hash map, not the input map's order. A null map throws NullPointerException.
	 */
	public static String encodeToJSON(Map<String, String> input) throws Exception{
		
		JSONObject jsonObject = new JSONObject();
		jsonObject.putAll(input);
		
		return jsonObject.toJSONString();
	}
	
    public static String encodeOKResponse(Object message) throws Exception{
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("RESP_STATUS","OK");
        jsonObject.put("RESP_DATA",message);
        
        return jsonObject.toJSONString();
    }
    
	/**
	 * With encodeQuotes true, the finished JSON text passes through JSONObject.escape, which
	 * escapes quotes, backslashes and control characters. For example, {"RESP_DATA":"x"} becomes
	 * {\"RESP_DATA\":\"x\"}, text meant to sit inside a string literal rather than be parsed
	 * directly.
	 */
	public static String encodeResponse(Object message, boolean encodeQuotes) throws Exception{
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("RESP_DATA",message);
        
        // check to see if caller does not want to encode quotes
        if(!encodeQuotes)
            return jsonObject.toJSONString();
        else
            return JSONObject.escape(jsonObject.toJSONString());		
	}
	
    public static String encodeOKResponse() throws Exception{
        // Sends the literal text OK as the payload, giving RESP_STATUS OK and RESP_DATA OK.
        return encodeOKResponse("OK");
    }
    
    public static String encodeKOResponse(Object message) throws Exception{
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("RESP_STATUS", "KO");
        jsonObject.put("RESP_DATA", message);
        
        return jsonObject.toJSONString();
    }

    /**
     * Builds the same KO envelope as encodeKOResponse(Object), with a fixed, general error message
     * as the payload.
     */
    public static String encodeKOResponse() throws Exception{
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("RESP_STATUS", "KO");
        jsonObject.put("RESP_DATA", "An error occurred when processing this request. Please try again later.");
        
        return jsonObject.toJSONString();
    }	
}
