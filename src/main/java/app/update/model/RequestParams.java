package app.update.model;

import java.util.HashMap;

/**
 * Extra fields of the version request; RequestUtils adds them to the JSON body after the system
 * fields.
 */
public class RequestParams extends HashMap<String, Object> {
}
