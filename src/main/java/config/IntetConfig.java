/*
 * Base URLs for the API endpoint and the static image host.
 */
package config;

public class IntetConfig {
    public static final String HTTP_HOST = "http://api.portal.example/index.php/";
    public static final String HTTP_HOST_IMG = "http://static.portal.example/";
}
