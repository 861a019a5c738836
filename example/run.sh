#!/usr/bin/env bash
# Builds the library, starts the licence server stand-in and runs example/Example.java.
set -e
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:target/test-classes:$(cat target/classpath.txt)"
java -cp "$CP" stubs.LicenseServer & server=$!
trap 'kill $server' EXIT
sleep 1
java -cp "$CP" example/Example.java
