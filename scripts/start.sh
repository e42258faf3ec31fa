#!/usr/bin/env bash
# The start: runs the stand-in server (stubs/server), then the app's own launcher under Robolectric
# (src/test/java/com/quavomex/study/AppHost.java does the host's part), follows the app's flow to the
# screen it reaches, prints that screen and saves a screenshot to target/start/screen.png.
# usage: scripts/start.sh [--sign-in USER:PASSWORD] [PORT]
#   first run (no sign-in): the guide pages; with --sign-in student:student123: the main screen.
set -euo pipefail
cd "$(dirname "$0")/.."
SIGNIN=""
if [ "${1:-}" = "--sign-in" ]; then SIGNIN=$2; shift 2; fi
PORT=${1:-8080}
mkdir -p target
stubs/server/run.sh "$PORT" > target/start-server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for _ in $(seq 1 100); do
  (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null && break
  sleep 0.2
done
mvn -B -q -DbuildDir="$PWD/target/start" test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstudy.baseUrl="http://localhost:$PORT/api/" -Dstudy.qqUrl="http://localhost:$PORT/api/" -Dstudy.signIn="$SIGNIN" \
  -Dstudy.screenshot="$PWD/target/start/screen.png"
