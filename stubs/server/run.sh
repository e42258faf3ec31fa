#!/bin/sh
# Stand-in for the app's server: compiles stubs/server/java with javac against Gson into
# target/stub-server/ and runs it in the foreground on PORT (default 8080), seeded from
# stubs/server/seed.json. Usage: stubs/server/run.sh [PORT]   (from the project root or anywhere)
set -e
cd "$(dirname "$0")/../.."
GSON="$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar"
if [ ! -f "$GSON" ]; then
    mvn -B -q dependency:get -Dartifact=com.google.code.gson:gson:2.8.5 -Dtransitive=false
fi
OUT=target/stub-server
rm -rf "$OUT"
mkdir -p "$OUT"
javac -encoding UTF-8 --release 8 -nowarn -d "$OUT" -cp "$GSON" $(find stubs/server/java -name '*.java')
exec java -cp "$OUT:$GSON" stubserver.StubServer "${1:-8080}"
