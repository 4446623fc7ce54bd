/*
 * Holds apiInterface, which fetchPosts calls with the endpoint, headers and options.
 */
package app.repository

import base.BasePresenter
import network.ApiService

class PostListRepository(val apiInterface : ApiService) : BasePresenter()
