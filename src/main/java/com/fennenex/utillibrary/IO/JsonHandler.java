/*
 * Converts between JSON and objects or ArrayLists with Gson, working in memory, from a URL through
 * API.getUrlContent, or with files through FileOperations. Before each conversion, classes that
 * subclasses return from getCircularDependenciesClasses are registered on a shared builder, and
 * then a new Gson is created. The base hook returns null, so plain Gson behavior applies unless a
 * subclass overrides it. The same builder is used on every call, so whatever applyTo changes on it
 * carries into later calls.
 */
package com.fennenex.utillibrary.IO;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import unnamed.CircularDependencyRegistrar;

public class JsonHandler {

	private GsonBuilder gsonBuilder = new GsonBuilder();
	
	//returning objects
	
	public <T> Object getParsedObj(String jsonString, Class<T> type) {
		registerCircularDependencies(gsonBuilder, type);
		Gson gson = gsonBuilder.create();	
        // Returns Object, so the caller casts it to type.
        return gson.fromJson(jsonString, type);
	}

	
	public <T> ArrayList<?> getParsedArray(String jsonString, Class<T> type) {
		registerCircularDependencies(gsonBuilder, type);
		Gson gson = gsonBuilder.create();	
        // Parsing against an ArrayList type built from the element class gives elements of that
        // class.
        return gson.fromJson(jsonString, new ParameterizedArrayListType(type));
	}
	
	public <T> ArrayList<?> getParsedArrayFromUrl(String url, Class<T> type) {
		// If the fetched content is null, Gson returns null for it rather than an empty list.
		return getParsedArray(API.getUrlContent(url), type);
	}
	
	public <T> Object getParsedObjFromUrl(String url, Class<T> type) {
		String jsonString = API.getUrlContent(url);
		Log.d("jsonString", jsonString);
		return getParsedObj(jsonString, type);
	}
	
	public <T> String serializeObj(Object objToSerialize, Class<T> type) {
		registerCircularDependencies(gsonBuilder, type);
		Gson gson = gsonBuilder.create();
		// Passing type makes Gson serialize by that declared class instead of the object's runtime
		// class.
		return gson.toJson(objToSerialize, type);
	}
	
	public <T> String serializeArray(ArrayList<?> arrToSerialize, Class<T> type) {
		registerCircularDependencies(gsonBuilder, type);
		Gson gson = gsonBuilder.create();
		return gson.toJson(arrToSerialize, new ParameterizedArrayListType(type));
	}
	
	//File operations
	public <T> void writeObjToJsonFile(Context con, String filename, Object objToSerialize, Class<T> type) {
		FileOperations.writeToFile(con, filename, serializeObj(objToSerialize, type));
	}
	
	public <T> void writeArrayToJsonFile(Context con, String filename, ArrayList<?> arrToSerialize, Class<T> type) {
		FileOperations.writeToFile(con, filename, serializeArray(arrToSerialize, type));
	}
	
	public <T> Object readObjFromJsonFile(Context con, String filename, Class<T> type) {
		String jsonFileString = FileOperations.readFile(con, filename);
		return getParsedObj(jsonFileString, type);
	}
	
	public <T> ArrayList<?> readArrayFromJsonFile(Context con, String filename, Class<T> type) {
		String jsonFileString = FileOperations.readFile(con, filename);
		return getParsedArray(jsonFileString, type);
	}
	
	//customization
	
	protected <T> Class[] getCircularDependenciesClasses(Class<T> type) {
		return null;
	}
	
	private <T> void registerCircularDependencies(GsonBuilder gsonBuilder, Class<T> type) {
		Class[] circularDependencies = getCircularDependenciesClasses(type);
		
		// Null or an empty array skips the registrar and leaves the builder unchanged.
		if(circularDependencies != null && circularDependencies.length > 0) {
			CircularDependencyRegistrar registrar = new CircularDependencyRegistrar();
			
			for(Class circularClass : circularDependencies)
				registrar.add(circularClass);
			
			registrar.applyTo(gsonBuilder);
		}
	}
}
