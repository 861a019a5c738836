package utils;

import io.restassured.RestAssured;
import io.restassured.response.Response;
import io.restassured.specification.RequestSpecification;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Assert;

/**
 * Holds one static request specification shared by every instance, so all set* calls build on the
 * same request until setBaseURI replaces it.
 */
public class ApiUtils {
static ReportLoger log=new ReportLoger() ;
public Response response;
private static Properties properties = new Properties();
public static RequestSpecification requestspecification;
public HashMap<String, String> SenderBody=new HashMap<String, String>();

static{ 
	  // Loaded once when the class loads, from api.properties in the working directory. If reading
	  // fails the error is only printed, and every getDataFromProperties lookup then returns null.
	  try (FileReader reader = new FileReader(System.getProperty("user.dir")+File.separator+"api.properties")) { 
	 properties.load(reader); 
	 } catch (IOException e) {
		 System.out.println(e); 
		 }
	 }

public void setBaseURI(String Url) {
	 try {
		 // When the license flag is false nothing changes and no error is raised.
		 if(LicenseVerifierGUI.LicenseValidation!=false)
		 {
		 // setBaseURI must run before any set* method, because the static spec starts as null and
		 // setting params, headers or a body first throws NullPointerException. Each call starts a
		 // fresh spec, dropping earlier params and headers.
		 requestspecification=RestAssured.given();
		 requestspecification.baseUri(Url);
		  log.loggingconsole("INFO", "Set Base URI : "+Url);
		 }
	    }catch(Exception e) {
		    e.printStackTrace();
		  }
}



    public enum methodType{
	Get,
	Post,
	Put,
	Patch,
	Delete
}
    /**
	 * -------This is Casual method to trigger Api Call and receive Response--------
	 * @param request
	 * @param method
	 * @param URL
	 * @return Response 
	 * --@params
	 *  First Parameter Expects :requestspecification
	 *  Second Parameter Expects : Method type which is enumeration
	 *  Third Parameter : URL 
	 */
public Response getResponse(RequestSpecification request, methodType method, String URL) {
	// With the license flag false no request is sent, and the response from the previous call, or
	// null, is returned.
	if(LicenseVerifierGUI.LicenseValidation!=false)
	 {
	switch (method) {
	case Get:
		// log().all() prints the full request before it is sent.
		response = request.log().all().get(URL);
		log.loggingconsole("INFO", "Get Request Sent");
		break;
	case Post:
		response = request.log().all().post(URL);
		log.loggingconsole("INFO", "Post Request Sent");
		break;
	case Put:
		response = request.log().all().put(URL);
		log.loggingconsole("INFO", "Put Request Sent");
		break;
	case Patch:
		response = request.log().all().patch(URL);
		log.loggingconsole("INFO", "Patch Request Sent");
		break;
	case Delete:
		response = request.log().all().delete(URL);
		log.loggingconsole("INFO", "Delete Request Sent");
		break;
	default:
		Assert.fail("Invalid Method type");
		log.loggingconsole("INFO", "Invalid Method Type");
        break;		
	}
	 }
	return response;
}

/**
 * -----------This generic used to set the query parameter--------
 * @param QueryParameter
 * expected parameter utils.ApiUtils.convertHashMap(KEYS, VALUES );
 * @return RequestSpecification
 */
public RequestSpecification setQueryParam(HashMap<String, String> QueryParameter) {
	// Entries are added one by one onto the shared spec, which is returned for chaining. An empty
	// map leaves the spec unchanged.
	for (Map.Entry<String, String> reqValue : QueryParameter.entrySet()) {
		requestspecification.queryParams(reqValue.getKey(), reqValue.getValue());
		log.loggingconsole("INFO", "Set Query Param For The Key: "+reqValue.getKey());
	}
	return requestspecification;
}
/**
 * -----------This generic used to set the path parameter--------
 * @param PathParameter
 * expected parameter utils.ApiUtils.convertHashMap(KEYS, VALUES );
 * @return RequestSpecification
 */
public RequestSpecification setPathParam(HashMap<String, String> PathParameter) {
	for (Map.Entry<String, String> reqValue : PathParameter.entrySet()) {
		requestspecification.pathParams(reqValue.getKey(), reqValue.getValue());
		log.loggingconsole("INFO", "Set Path Param For The Key: "+reqValue.getKey());
	}
	return requestspecification;
}
/**
 * -----------This generic used to set the form parameter--------
 * @param FormParameter
 * expected parameter utils.ApiUtils.convertHashMap(KEYS, VALUES );
 * @return RequestSpecification
 */
public RequestSpecification setFormParam(HashMap<String, String> FormParameter) {
	for (Map.Entry<String, String> reqValue : FormParameter.entrySet()) {
		requestspecification.formParam(reqValue.getKey(), reqValue.getValue());
		log.loggingconsole("INFO", "Set Form Param For The Key: "+reqValue.getKey());
	}
	return requestspecification;
}

public ApiUtils() {
    LicenseVerifierGUI ls=new LicenseVerifierGUI();
    // The verifier is constructed before the static flag is read. On a false flag the whole JVM
    // stops with exit status 0 rather than throwing.
    if(LicenseVerifierGUI.LicenseValidation==false)
    {
    	System.out.println("\u001B[1m"+"\u001B[31m"+"--- License Key Validation Failed!!! , Api Utils cannot Instantiate ---  "+"\u001B[0m"+"\u001B[0m" );
    	System.exit(0);;
    }
}

/**
 * -----------This generic used to set the request header--------
 * @param Header
 * expected parameter utils.ApiUtils.convertHashMap(KEYS, VALUES );
 * @return RequestSpecification
 */
public RequestSpecification setHeader(HashMap<String, String> Header) {
	for (Map.Entry<String, String> reqValue : Header.entrySet()) {
		requestspecification.headers(reqValue.getKey(), reqValue.getValue());
		log.loggingconsole("INFO", "Set Header For The Key: "+reqValue.getKey());
	}
	return requestspecification;
}
/**
 * -----------This generic used to set the request body as a map--------
 * @param Body
 * expected parameter utils.ApiUtils.convertHashMap(KEYS, VALUES );
 * @return RequestSpecification
 */
public RequestSpecification setBodyParam(HashMap<String, String> Body) {
	requestspecification.body(Body);
	log.loggingconsole("INFO", "Set Body Param");	
	return requestspecification;
}
/**
 * -----------This generic used to set the request body as JSONObject--------
 * @param JsonBody
 * expected parameter utils.ApiUtils.getJsonFile(filepath );
 * @return RequestSpecification
 */
public RequestSpecification setJSONBody(JSONObject JsonBody) {
	log.loggingconsole("INFO", "Set JSON Body");
	// json-simple's toString gives the JSON text. A null argument, which getJsonFile returns on
	// failure, throws NullPointerException here.
	return requestspecification.body(JsonBody.toString());
}




/**
 * -----------This method used to create JsonObject from the file in local--------
 * @param Path
 * @return JSONObject
 */
public JSONObject getJsonFile(String Path) {
	JSONObject jsonobject=null; 
	try (FileReader reader = new FileReader(Path)) {
	JSONParser parser = new JSONParser(); 
	// Any read or parse failure, or a top-level array that fails the cast, is printed and null is
	// returned.
	jsonobject=(JSONObject) parser.parse(reader); 
	}catch(Exception e) {
		e.printStackTrace();
	}return jsonobject;
}
  
/**
 * -----------This method used to Convert two arrays to HashMap Eg: utils.ApiUtils.convertHashMap(KEYS, VALUES );--------
 * @param Key,Value
 * @return HashMap<String,String>
 */
public HashMap<String,String> convertHashMap(String[] Key,String[] Value) {
	// Every call clears and returns the same SenderBody map, so a map returned earlier changes
	// when convertHashMap is called again. Copy it to keep both.
	SenderBody.clear();
	// Keys and values pair by equal index and the shorter array sets the size: 3 keys and 2 values
	// give 2 entries. A repeated key keeps the later value.
	for (int i=0;i<Key.length;i++) {
		for (int j = 0; j <Value.length; j++) {
			if(i==j) {
				SenderBody.put(Key[i], Value[j]);
			}
		}
	}
	return SenderBody;
}
/**
 * -----------This method used to Convert two Strings to HashMap Eg: utils.ApiUtils.convertHashMap("Key","Value);--------
 * @param Key,Value
 * @return HashMap<String,String>
 */
public HashMap<String,String> convertHashMap(String Key,String Value) {
	// Clears and reuses the same shared SenderBody map as the array overload.
	SenderBody.clear();
	SenderBody.put(Key, Value);
	return SenderBody;
}
/**
 * -----------This method used fetch the data from the api.properties file in the working directory--------
 * @param name
 * @return String
 */
public String getDataFromProperties(String name) {
		// Returns null for a key that is not in the file.
		return properties.getProperty(name);
	}
}
