/*
 * Starts the Spring Boot application; its component scan covers this package and the controller
 * package beneath it.
 */
package com.pelrilia.devtoys.servermocker;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class ServermockerApplication {

	public static void main(String[] args) {
		SpringApplication.run(ServermockerApplication.class, args);
	}

}
