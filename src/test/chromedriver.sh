#!/bin/sh
# Chromium will not start as root without --no-sandbox, so as root chromedriver (and the browser
# it starts) runs as nobody.
if [ "$(id -u)" = 0 ]; then
  exec setpriv --reuid=nobody --regid=nogroup --clear-groups env HOME=/tmp chromedriver "$@"
fi
exec chromedriver "$@"
