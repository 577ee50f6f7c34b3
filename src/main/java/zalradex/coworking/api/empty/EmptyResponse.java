package zalradex.coworking.api.empty;

/**
 * Has no fields, so any JSON object body maps to it without reading values.
 */
public class EmptyResponse
{
    /**
     * empty object response
     */
}
