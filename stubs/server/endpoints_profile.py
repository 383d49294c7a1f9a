"""Learning-level form (stand-in server): api2/upload_learning_level keeps each learning-level
record posted for a known school and user. The officer dashboard's sync is served by
endpoints_leave.py.
"""
from server import route, store

LEARNING_FIELDS = ('stu_name', 'roll_no', 'learning_level', 'school', 'class', 'block', 'user', 'date')


@route('api2/upload_learning_level')
def upload_learning_level(req):
    record = {k: req.form.get(k, '').strip() for k in LEARNING_FIELDS}
    missing = [k for k, v in record.items() if not v]
    if missing:
        return {'status_code': '400', 'status_message': 'missing ' + ','.join(missing)}
    if store.school(record['school'].rpartition('|')[2]) is None or store.employee(record['user']) is None:
        return {'status_code': '404', 'status_message': 'unknown school or user'}
    store.data.setdefault('learning_levels', []).append(record)
    return {'status_code': '200', 'status_message': 'saved', 'id': len(store.data['learning_levels'])}
