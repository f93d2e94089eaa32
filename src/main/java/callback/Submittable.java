package callback;

import request.RequestModel;

/**
 * A request that can be sent with a callback (CommonModel); the same thing as RequestModel.
 */
public interface Submittable extends RequestModel {
}
