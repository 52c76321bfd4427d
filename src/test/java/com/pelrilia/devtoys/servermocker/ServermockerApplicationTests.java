/*
 * Spring Boot tests drive the running application through MockMvc, with no real server. One checks
 * the plain /hello reply, and one checks that a JSON POST with no body is rejected. Two repeat a
 * GET or a JSON POST to /drm/query through the draw helper. The set of distinct bodies that comes
 * back must match REPLIES exactly.
 */
package com.pelrilia.devtoys.servermocker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

@SpringBootTest
@AutoConfigureMockMvc
class ServermockerApplicationTests {

	/**
	 * assertEquals on sets means every one of these five bodies, including the empty one, must
	 * turn up, and no other body may.
	 */
	private static final Set<String> REPLIES = Set.of("MYBKC1CN,on-off,true", "MYBKC1CN,on-off,false",
			"MYBKC1CN,whitelist,111|222", "MYBKC1CN,range,-3,10", "");

	@Autowired
	private MockMvc mvc;

	@Test
	void helloAnswersHello() throws Exception {
		mvc.perform(get("/hello")).andExpect(status().isOk()).andExpect(content().string("hello"));
	}

	@Test
	void getDrawsEveryReply() throws Exception {
		assertEquals(REPLIES, draw(get("/drm/query")));
	}

	@Test
	void postDrawsEveryReply() throws Exception {
		assertEquals(REPLIES, draw(post("/drm/query").contentType(MediaType.APPLICATION_JSON)
				.content("{\"app\":\"demo\",\"key\":\"k1\"}")));
	}

	@Test
	void postWithoutBodyIsBadRequest() throws Exception {
		// A JSON content type with no body must be refused with 400 instead of drawing a reply.
		mvc.perform(post("/drm/query").contentType(MediaType.APPLICATION_JSON)).andExpect(status().isBadRequest());
	}

	// 200 draws: a reply that the draw gives one time in five is missed with odds of about 1 in 10^19.
	private Set<String> draw(RequestBuilder request) throws Exception {
		Set<String> seen = new HashSet<>();
		for (int n = 0; n < 200; n++) {
			// The same builder is replayed each time, and any non-200 response fails the test at
			// once.
			seen.add(mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
		}
		return seen;
	}

}
