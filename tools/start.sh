#!/usr/bin/env bash
# The start: launches the app in Robolectric as a user would and prints the screen it lands on (README).
cd "$(dirname "$0")/.." && exec mvn -B -q -Pstart test "$@"
