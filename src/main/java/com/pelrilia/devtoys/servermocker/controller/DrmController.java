/*
 * Answers a plain "hello" check and serves POST and GET calls on /drm/{method} with one of four
 * fixed comma-separated strings, or null, picked at random. The path segment and, for POST, the
 * body are only logged and never change which reply is picked. The handlers share only the logger,
 * so each request draws independently of any other.
 */
package com.pelrilia.devtoys.servermocker.controller;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DrmController {

    private static final Logger log = LoggerFactory.getLogger(DrmController.class);

    @GetMapping("/hello")
    public String sayHello() {
        return "hello";
    }

    @PostMapping("/drm/{method}")
    public String operate(@PathVariable("method") String method, @RequestBody Map<String, String> params) {
        log.info("{} {}", method, params);
        // Math.random() is in [0,1), so i is 0 to 4: each of the five replies, null (i == 0) among
        // them, comes one time in five.
        int i = (int) (Math.random() * 5);
        if (i == 1) {
            return "MYBKC1CN,on-off,true";
        } else if (i == 2) {
            return "MYBKC1CN,on-off,false";
        } else if (i == 3) {
            return "MYBKC1CN,whitelist,111|222";
        } else if (i == 4) {
            return "MYBKC1CN,range,-3,10";
        } else {
            return null;
        }
    }

    /**
     * This handler shares the Java name operate with the POST handler; Spring chooses between them
     * by HTTP method.
     */
    @GetMapping("/drm/{method}")
    public String operate(@PathVariable("method") String method) {
        log.info("{}", method);
        // The pick works as in the POST handler: for example, a random value of 0.7 gives 3 and
        // the whitelist reply.
        int i = (int) (Math.random() * 5);
        if (i == 1) {
            return "MYBKC1CN,on-off,true";
        } else if (i == 2) {
            return "MYBKC1CN,on-off,false";
        } else if (i == 3) {
            return "MYBKC1CN,whitelist,111|222";
        } else if (i == 4) {
            return "MYBKC1CN,range,-3,10";
        } else {
            return null;
        }
    }

}
